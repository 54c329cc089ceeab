/*
 * Application type with no members; its start-up comes from ApplicationControl.onCreate.
 */
package o;

import com.rendator.filereader.pdfreader.pdfviewer.appsupport.ApplicationControl;

public class BaseApplication extends ApplicationControl {
}
