package com.talrivel.saidi;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Marks the end of each test for {@link Host}: surefire's run listener, outside the test's class loader. */
public class TestEnd extends RunListener {

    @Override
    public void testFinished(Description description) {
        System.getProperties().put(Host.TEST_TOKEN, new Object());
    }
}
