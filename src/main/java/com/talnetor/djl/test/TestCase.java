/*
 * Instrumentation test that only logs and asserts nothing; String.compareTo compares
 * lexicographically, so "1.0.3" against "1.0.4" gives -1 and the reverse gives 1.
 */
package com.talnetor.djl.test;

import android.test.InstrumentationTestCase;

import com.talnetor.djl.utils.Logger;

public class TestCase extends InstrumentationTestCase {

    public void test() {
        try {
            Logger.e("tester","TestCase");
            Logger.e("tester","1.0.3".compareTo("1.0.4"));
            Logger.e("tester","1.0.4".compareTo("1.0.3"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
