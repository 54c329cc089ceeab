package com.rendator.filereader.pdfreader.pdfviewer.noti;

import unnamed.RxFunction;

/**
 * Error mapper that ignores its throwable and yields null.
 */
public final class FileServiceErrorIgnorerB implements RxFunction {
    @Override
    public final Object apply(Object throwable) throws Throwable {
        return null;
    }
}
