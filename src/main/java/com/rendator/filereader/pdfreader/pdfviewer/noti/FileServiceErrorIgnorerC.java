package com.rendator.filereader.pdfreader.pdfviewer.noti;

import unnamed.RxFunction;

/**
 * Error mapper that swallows the throwable, always returning null.
 */
public final class FileServiceErrorIgnorerC implements RxFunction {
    @Override
    public final Object apply(Object throwable) throws Throwable {
        return null;
    }
}
