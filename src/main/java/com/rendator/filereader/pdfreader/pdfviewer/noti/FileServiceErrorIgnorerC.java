/*
 * onErrorResumeNext handler for FileService.showNotification's watch stream; ignores the error and
 * returns null, not a fallback source.
 */
package com.rendator.filereader.pdfreader.pdfviewer.noti;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public final class FileServiceErrorIgnorerC implements Function<Object, ObservableSource<Object>> {
    @Override
    public final ObservableSource<Object> apply(Object throwable) throws Throwable {
        return null;
    }
}
