/*
 * Checks the text of CREATE and ALTER USER, CREATE ROLE, and GRANT or REVOKE for system and object
 * privileges. Each test sets a few fields and compares the exact string: true asks for the create
 * or grant form, false for the alter or revoke form.
 */
package com.m.toolcom;

import static org.junit.Assert.assertEquals;

import com.m.toolcom.dbobject.ObjPriv;
import com.m.toolcom.dbobject.Role;
import com.m.toolcom.dbobject.Schema;
import com.m.toolcom.dbobject.SysPriv;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/**
 * Users, roles and the GRANT / REVOKE statements of privileges.
 */
public class PrivilegeUserTest {

	@Test
	public void createAndAlterUser() {
		Schema user = new Schema("HR", "secret", 0);
		user.setTsName("USERS");
		user.setIvdTsName(true);
		assertEquals("CREATE USER HR IDENTIFIED BY secret\nDEFAULT TABLESPACE USERS", user.getDdlStmt(true));

		// With the encrypted flag, the password is written quoted after IDENTIFIED BY ENCRYPTED;
		// an empty password leaves a bare ALTER USER.
		Schema encrypted = new Schema("HR", "0A1B", 0);
		encrypted.setIvdEncrypted(true);
		assertEquals("ALTER USER HR IDENTIFIED BY ENCRYPTED '0A1B'", encrypted.getDdlStmt(false));
		assertEquals("ALTER USER HR", new Schema("HR", "", 0).getDdlStmt(false));
	}

	@Test
	public void role() {
		assertEquals("CREATE ROLE CLERK", new Role("CLERK", 0).getDdlStmt(true));
	}

	@Test
	public void systemPrivilegeAdminOptionDependsOnDbType() {
		// Option 1 gives WITH ADMIN OPTION under DbComm.ORACLE but nothing under DbComm.TARGET,
		// which needs option 4. The revoke form carries no option.
		SysPriv oracle = new SysPriv("CREATE SESSION", "HR", DbComm.ORACLE);
		oracle.setOption(1);
		assertEquals("GRANT CREATE SESSION TO HR\nWITH ADMIN OPTION", oracle.getDdlStmt(true));
		assertEquals("REVOKE CREATE SESSION FROM HR", oracle.getDdlStmt(false));

		SysPriv target = new SysPriv("CREATE SESSION", "HR", DbComm.TARGET);
		target.setOption(1);
		assertEquals("GRANT CREATE SESSION TO HR", target.getDdlStmt(true));
		target.setOption(4);
		assertEquals("GRANT CREATE SESSION TO HR\nWITH ADMIN OPTION", target.getDdlStmt(true));
	}

	@Test
	public void objectPrivilegeWithColumnsAndOptions() {
		// Columns go in parentheses after the privilege. Option 1 gives WITH GRANT OPTION and
		// option 2 WITH HIERARCHY OPTION. An empty column list writes no parentheses.
		ObjPriv update = new ObjPriv("UPDATE", "BOB", "HR", "EMP", 0);
		update.setColList(Arrays.asList("SAL", "COMM"));
		update.setOption(1);
		assertEquals("GRANT UPDATE(SAL, COMM) ON HR.EMP TO BOB\nWITH GRANT OPTION", update.getDdlStmt(true));
		assertEquals("REVOKE UPDATE(SAL, COMM) ON HR.EMP FROM BOB", update.getDdlStmt(false));

		ObjPriv insert = new ObjPriv("INSERT", "BOB", "HR", "EMP", 0);
		insert.setColList(Collections.emptyList());
		insert.setIvdOwner(false);
		insert.setOption(2);
		assertEquals("GRANT INSERT ON EMP TO BOB\nWITH HIERARCHY OPTION", insert.getDdlStmt(true));
		assertEquals("GRANT SELECT ON HR.EMP TO BOB", new ObjPriv("SELECT", "BOB", "HR", "EMP", 0).getDdlStmt(true));
	}
}
