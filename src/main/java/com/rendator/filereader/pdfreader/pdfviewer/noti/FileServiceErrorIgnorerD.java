package com.rendator.filereader.pdfreader.pdfviewer.noti;

import unnamed.RxFunction;

/**
 * Error mapper that drops the throwable and returns null.
 */
public final class FileServiceErrorIgnorerD implements RxFunction {
    @Override
    public final Object apply(Object throwable) throws Throwable {
        return null;
    }
}
