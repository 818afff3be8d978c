// Stand-in for rootsoft's PDFWriter StandardFonts: the app only creates one, so it is empty.
package com.rootsoft.pdfwriter;

public class StandardFonts {
}
