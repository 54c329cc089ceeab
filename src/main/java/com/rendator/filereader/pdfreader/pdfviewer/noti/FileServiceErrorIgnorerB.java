/*
 * onErrorReturn handler for FileService.onStartCommand's watch stream; ignores the error and
 * returns null.
 */
package com.rendator.filereader.pdfreader.pdfviewer.noti;

import io.reactivex.rxjava3.functions.Function;

public final class FileServiceErrorIgnorerB implements Function<Object, Object> {
    @Override
    public final Object apply(Object throwable) throws Throwable {
        return null;
    }
}
