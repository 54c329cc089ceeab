package com.rendator.filereader.pdfreader.pdfviewer;

import unnamed.BaseActivity;

/** Destination screen of the rest of the reader; this part of the app only opens it. */
public class HtmlViewerActivity extends BaseActivity {
}
