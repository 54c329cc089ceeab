/*
 * Classifies a file by the text after its last dot. getExtension lower-cases that text, and each
 * isXFile predicate tests membership in one fixed list. A caller therefore extracts the extension
 * once and tries the predicates in whatever order picks a viewer. The lists share no entry, so at
 * most one predicate is true for any extension.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Sorts files by extension into the kinds that the reader's viewers open. */
public final class FileTypeUtils {
    /**
     * The lists are only read through contains, which compares with equals, so every entry must
     * stay lower case and carry no dot.
     */
    private static final List<String> WORD = Arrays.asList("doc", "docx", "dot", "dotx", "dotm");
    private static final List<String> EXCEL = Arrays.asList("xls", "xlsx", "xlt", "xltx", "xltm", "xlsm");
    private static final List<String> SHEET = Arrays.asList("csv");
    private static final List<String> POWER_POINT = Arrays.asList("ppt", "pptx", "pps", "pot", "pptm", "potx", "potm");
    private static final List<String> TEXT = Arrays.asList("txt");
    private static final List<String> PDF = Arrays.asList("pdf");
    private static final List<String> HTML = Arrays.asList("html", "htm");
    private static final List<String> ARCHIVE = Arrays.asList("zip", "rar");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /** The lower-cased text after the last dot, or "" when there is none. */
    public static String getExtension(String path) {
        // The last dot may sit in a folder name. For example, "/a.b/readme" yields "b/readme",
        // which matches no list, and "x.tar.gz" yields "gz".
        int dot = path.lastIndexOf('.');
        // Locale.ROOT keeps the lower-casing independent of the device language, so "XLSM" always
        // becomes "xlsm". A trailing dot, as in "a.", gives an empty extension that no list holds.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Each predicate expects an extension already lower-cased and without its dot. "PDF" and
     * ".pdf" both return false, so pass the result of getExtension.
     */
    public static boolean isWordFile(String extension) {
        return WORD.contains(extension);
    }

    public static boolean isExcelFile(String extension) {
        return EXCEL.contains(extension);
    }

    public static boolean isSheetFile(String extension) {
        return SHEET.contains(extension);
    }

    public static boolean isPowerPointFile(String extension) {
        return POWER_POINT.contains(extension);
    }

    public static boolean isTextFile(String extension) {
        return TEXT.contains(extension);
    }

    public static boolean isPdfFile(String extension) {
        return PDF.contains(extension);
    }

    public static boolean isHtmlFile(String extension) {
        return HTML.contains(extension);
    }

    public static boolean isArchiveFile(String extension) {
        return ARCHIVE.contains(extension);
    }

    public static boolean isImageFile(String extension) {
        return IMAGE.contains(extension);
    }
}
