package com.m.toolcom;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * This writes each message both to the log file and to standard output. The writer is flushed
 * after each message, so the file holds it when trace returns; it is never closed here.
 */
public class TraceLog {
    private FileOutputStream fos;
    private PrintWriter pw;

    /**
     * If the file cannot be opened, the error is printed and pw stays null. Each later trace then
     * fails inside its own try block and only prints a stack trace.
     */
    public TraceLog(String logFileName) {
        try {
            fos = new FileOutputStream(logFileName);
            pw = new PrintWriter(fos);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void trace(String msg, boolean out) {
        try {
            pw.print(msg);
            if (out) {
                pw.print("\n");
            }
            pw.flush();
            System.out.println(msg);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
