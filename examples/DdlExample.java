/*
 * Builds an HR.EMP table with two columns and physical attributes, a primary key on ID, an index
 * on NAME, a role and a SELECT grant to that role. It then prints each object's DDL, each followed
 * by a semicolon and a blank line, and ends with a comment line giving the role's type label from
 * ToolType. Every object is fully set up through its setters before the single print pass. The
 * setters pair a value with an Ivd flag, and the tests show flagged values reaching the output.
 */
import com.m.toolcom.DbComm;
import com.m.toolcom.PhysAttr;
import com.m.toolcom.ToolType;
import com.m.toolcom.dbobject.Column;
import com.m.toolcom.dbobject.Constraint;
import com.m.toolcom.dbobject.Index;
import com.m.toolcom.dbobject.ObjPriv;
import com.m.toolcom.dbobject.Role;
import com.m.toolcom.dbobject.Table;

import java.util.Arrays;

/**
 * Builds a few database objects and prints the DDL text each one gives.
 * Run: mvn -B -q package -DskipTests && java -cp target/classes examples/DdlExample.java
 */
public class DdlExample {
	public static void main(String[] args) throws Exception {
		// ID gets precision 10 and is marked not nullable; the Ivd nullable flag lets the NOT NULL
		// part be written.
		Column id = new Column("HR", "EMP", "ID", "NUMBER", DbComm.TARGET);
		id.setPrec(10);
		id.setNullable("N");
		id.setIvdNullable(true);
		Column name = new Column("HR", "EMP", "NAME", "VARCHAR2", DbComm.TARGET);
		name.setLength(100);
		name.setSizeRatio(1);
		name.setCharSemantics("C");

		// Under DbComm.TARGET the PCTFREE value is written as given; StorageTest shows 0 staying 0
		// there.
		PhysAttr physAttr = new PhysAttr(DbComm.TARGET);
		physAttr.setPctFree(20);
		physAttr.setIvdPctFree(true);

		Table table = new Table("HR", "EMP", DbComm.TARGET);
		table.setColumns(new Column[] { id, name });
		table.setIvdColList(true);
		table.setTsName("USERS");
		table.setIvdTsName(true);
		table.setPhysAttr(physAttr);
		table.setIvdPhysAttr(true);

		Constraint pk = new Constraint("PK_EMP", "HR", "EMP", Constraint.CONSTRAINT_PRIMARY_KEY, 1, 1);
		pk.setColList(Arrays.asList("ID"));
		pk.setEnabled(true);

		Index index = new Index("HR", "IX_EMP_NAME", "HR", "EMP", 0);
		index.setColList(Arrays.asList("NAME"));
		index.setIvdColList(true);

		ObjPriv grant = new ObjPriv("SELECT", "CLERK", "HR", "EMP", 0);
		Role role = new Role("CLERK", 0);

		// Table and Index take a DbComm mode constant, while the other objects take a boolean
		// create flag.
		System.out.println(table.getDdlStmt(DbComm.MODE_CREATE) + ";\n");
		System.out.println(pk.getDdlStmt(true) + ";\n");
		System.out.println(index.getDdlStmt(DbComm.MODE_CREATE) + ";\n");
		System.out.println(role.getDdlStmt(true) + ";\n");
		System.out.println(grant.getDdlStmt(true) + ";\n");
		System.out.println("-- " + role.getName() + " is a " + ToolType.getDbObjType(role));
	}
}
