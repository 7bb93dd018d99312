/*
 * Checks how HandlerGenericBase logs and takes its arguments by capturing the records sent to the
 * logger named madison.handler.HandlerExtBase. Setup attaches the capturing handler and cuts the
 * logger off from its parent handlers at INFO, and teardown undoes both. Each test drives a
 * handler through init, invoke, shutdown, injectArgs or the logging helpers. It then compares the
 * captured messages, levels and throwables, in publish order, with a fixed list.
 */
package madison.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import madison.mpi.Context;
import madison.mpi.MemRowList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HandlerExtBaseTest {
    /**
     * Kept in a static field because a logger with no strong reference may be garbage collected,
     * which would lose the level and handler set on it before the handler logs.
     */
    private static final Logger LOGGER = Logger.getLogger("madison.handler.HandlerExtBase");
    private final List<LogRecord> records = new ArrayList<LogRecord>();
    /**
     * publish keeps every record the logger passes on without checking its own level, so the
     * logger's level alone decides what is captured.
     */
    private final Handler capture = new Handler() {
        public void publish(LogRecord record) {
            records.add(record);
        }
        public void flush() {}
        public void close() {}
    };
    private final IService service = new HostService(new Context(), "id", "PERSON", new MemRowList());

    @Before
    public void capture() {
        capture.setLevel(Level.ALL);
        LOGGER.addHandler(capture);
        LOGGER.setUseParentHandlers(false);
        // At INFO the START and END lines of invoke are dropped; the tests that expect them lower
        // the level to FINE.
        LOGGER.setLevel(Level.INFO);
    }

    @After
    public void release() {
        LOGGER.removeHandler(capture);
        LOGGER.setUseParentHandlers(true);
        LOGGER.setLevel(null);
    }

    private List<String> messages() {
        List<String> messages = new ArrayList<String>();
        for (LogRecord record : records) {
            messages.add(record.getMessage());
        }
        return messages;
    }

    private static HandlerGenericBase named(HandlerGenericBase handler) {
        handler.setName("h1");
        return handler;
    }

    @Test
    public void engineDrivesHandlerThroughItsLifecycle() throws Exception {
        HandlerGenericBase handler = named(new HandlerGenericBase());
        handler.init(service.getContext(), "");
        // values() runs in declaration order, and the expected list holds one DEFAULT line per
        // type in that order, so adding or reordering a CallbackType changes it.
        for (CallbackType cbType : CallbackType.values()) {
            handler.invoke(cbType, service);
        }
        handler.shutdown();
        assertEquals(List.of("INIT handler [h1]", "DEFAULT preIxn [h1]", "DEFAULT entMng [h1]",
                "DEFAULT postIxn [h1]", "SHUTDOWN handler [h1]"), messages());
    }

    @Test
    public void invokeAtDebugLogsStartAndEndAroundTheMatchingCallback() throws Exception {
        LOGGER.setLevel(Level.FINE);
        HandlerGenericBase handler = named(new HandlerGenericBase());
        handler.invoke(CallbackType.PREIXN, service);
        handler.invoke(CallbackType.ENTMNG, service);
        handler.invoke(CallbackType.POSTIXN, service);
        assertEquals(List.of(
                "START handler [h1] for callback type [PREIXN]", "DEFAULT preIxn [h1]", "END handler [h1] for callback type [PREIXN]",
                "START handler [h1] for callback type [ENTMNG]", "DEFAULT entMng [h1]", "END handler [h1] for callback type [ENTMNG]",
                "START handler [h1] for callback type [POSTIXN]", "DEFAULT postIxn [h1]", "END handler [h1] for callback type [POSTIXN]"),
                messages());
    }

    @Test
    public void invokePassesTheCallbackFailureOnWithoutAnEndLine() {
        LOGGER.setLevel(Level.FINE);
        CallbackHandlerException failure = new CallbackHandlerException("no match");
        HandlerGenericBase handler = named(new HandlerGenericBase() {
            // This override replaces the default body, so no DEFAULT line is logged before the
            // throw.
            protected void entMng(IService s) throws CallbackHandlerException {
                throw failure;
            }
        });
        try {
            handler.invoke(CallbackType.ENTMNG, service);
            // fail throws an AssertionError, which the catch below does not take, so the test
            // fails if invoke returns normally.
            fail();
        } catch (CallbackHandlerException e) {
            assertSame(failure, e);
        }
        // Only START is expected: no END line follows a callback that throws.
        assertEquals(List.of("START handler [h1] for callback type [ENTMNG]"), messages());
    }

    /**
     * Each setter records its call. setCount takes an int and setHidden is not public, and the
     * test below uses both as cases that must be skipped.
     */
    public static class ArgsHandler extends HandlerGenericBase {
        private final List<String> calls = new ArrayList<String>();

        public void setUserName(String userName) {
            calls.add("userName=" + userName);
        }

        public void setCount(int count) {
            calls.add("count=" + count);
        }

        void setHidden(String hidden) {
            calls.add("hidden=" + hidden);
        }
    }

    @Test
    public void injectArgsCallsThePublicSetterOfEachKey() {
        ArgsHandler handler = new ArgsHandler();
        Map<String, String> args = new HashMap<String, String>();
        args.put("userName", "ann");
        handler.injectArgs(args);
        assertEquals(List.of("userName=ann"), handler.calls);
    }

    @Test
    public void injectArgsPassesOverEntriesItCannotSet() {
        ArgsHandler handler = new ArgsHandler();
        Map<Object, Object> args = new HashMap<Object, Object>();
        // Each entry is one case injectArgs must skip without throwing: a non-String key, a
        // non-String value, an empty key, a key with no setter, a String for the int setter (so no
        // conversion is expected) and a non-public setter.
        args.put(1, "one");
        args.put("userName", 2);
        args.put("", "empty");
        args.put("missing", "x");
        args.put("count", "3");
        args.put("hidden", "h");
        handler.injectArgs(args);
        handler.injectArgs(null);
        assertTrue(handler.calls.isEmpty());
    }

    @Test
    public void loggingHelpersAllGoToTheOneLogger() {
        HandlerGenericBase handler = new HandlerGenericBase();
        Throwable t = new IllegalStateException();
        // OFF must turn all six checks off and ALL must turn them all on, so each check reads this
        // one logger's level.
        LOGGER.setLevel(Level.OFF);
        assertFalse(handler.isTraceEnabled() || handler.isDebugEnabled() || handler.isInfoEnabled()
                || handler.isWarnEnabled() || handler.isErrorEnabled() || handler.isFatalEnabled());
        LOGGER.setLevel(Level.ALL);
        assertTrue(handler.isTraceEnabled() && handler.isDebugEnabled() && handler.isInfoEnabled()
                && handler.isWarnEnabled() && handler.isErrorEnabled() && handler.isFatalEnabled());
        // Each helper logs once without and once with t, so even indexes hold no throwable and odd
        // ones hold t; index 9, for example, is error("e", t).
        handler.trace("t");
        handler.trace("t", t);
        handler.debug("d");
        handler.debug("d", t);
        handler.info("i");
        handler.info("i", t);
        handler.warn("w");
        handler.warn("w", t);
        handler.error("e");
        handler.error("e", t);
        handler.fatal("f");
        handler.fatal("f", t);
        // Level of each helper in call order: trace FINEST, debug FINE, info INFO, warn WARNING,
        // and both error and fatal SEVERE.
        Level[] levels = {Level.FINEST, Level.FINE, Level.INFO, Level.WARNING, Level.SEVERE, Level.SEVERE};
        List<Level> seen = new ArrayList<Level>();
        for (int i = 0; i < records.size(); i++) {
            LogRecord record = records.get(i);
            assertEquals(LOGGER.getName(), record.getLoggerName());
            if (i % 2 == 0) {
                assertNull(record.getThrown());
                seen.add(record.getLevel());
            } else {
                assertSame(t, record.getThrown());
            }
        }
        assertEquals(List.of("t", "t", "d", "d", "i", "i", "w", "w", "e", "e", "f", "f"), messages());
        assertArrayEquals(levels, seen.toArray());
    }
}
