// Stand-in for the helper that the app's catch blocks report exceptions to: it prints the stack trace.
package com.google.a.a.a.a.a;

public class a_2 {
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
