package app;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.logger.Level;

// Created with Level.NONE, so log() is not expected to be reached.
public final class SilentLogger extends org.koin.core.logger.Logger {
    public SilentLogger() {
        super(Level.NONE);
    }

    @Override
    public final void log(Level level, String str) {
        Intrinsics.checkNotNullParameter(level, "");
        Intrinsics.checkNotNullParameter(str, "");
        // Writes to stderr so that any call that still gets through despite Level.NONE is visible.
        System.err.println("should not see this - " + level + " - " + str);
    }
}
