// Stand-in for rootsoft's PDFWriter library (myPDFWriter): builds a one-page PDF by hand
// (texts in one standard font, bitmaps as deflated RGB images) and raises <event>_ConversionDone.
package com.rootsoft.pdfwriter;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

public class myPDFWriter {
    private BA ba;
    private String eventName;
    private int width, height;
    private String fontSubtype = "Type1", baseFont = "Helvetica";
    private final StringBuilder ops = new StringBuilder();  // page content stream, in call order
    private final List<String> images = new ArrayList<>();  // image XObjects: dictionary and stream

    public void Initialize(BA ba, String eventName, int width, int height) {
        this.ba = ba;
        this.eventName = eventName;
        this.width = width;
        this.height = height;
        ops.setLength(0);
        images.clear();
    }

    public void setFont(String subtype, String baseFont) {
        this.fontSubtype = subtype;
        this.baseFont = baseFont;
    }

    public void addImage2(int x, int y, int w, int h, Bitmap bitmap) {
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        int[] px = new int[bw * bh];
        bitmap.getPixels(px, 0, bw, 0, 0, bw, bh);
        byte[] rgb = new byte[px.length * 3];
        for (int i = 0; i < px.length; i++) {
            rgb[3 * i] = (byte) (px[i] >> 16);
            rgb[3 * i + 1] = (byte) (px[i] >> 8);
            rgb[3 * i + 2] = (byte) px[i];
        }
        String data = new String(deflate(rgb), StandardCharsets.ISO_8859_1);
        images.add("<< /Type /XObject /Subtype /Image /Width " + bw + " /Height " + bh
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + data.length()
                + " >>\nstream\n" + data + "\nendstream");
        ops.append("q ").append(w).append(" 0 0 ").append(h).append(' ').append(x).append(' ').append(y)
                .append(" cm /Im").append(images.size()).append(" Do Q\n");
    }

    /** Characters beyond ISO-8859-1 become '?'. */
    public void addText(int x, int y, int size, String text) {
        StringBuilder t = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')')
                t.append('\\');
            t.append(c < 256 ? c : '?');
        }
        ops.append("BT /F1 ").append(size).append(" Tf ").append(x).append(' ').append(y)
                .append(" Td (").append(t).append(") Tj ET\n");
    }

    /** Builds the PDF as a String with one char a byte (ISO-8859-1), then raises the event with it. */
    public void ConverseDocument() {
        StringBuilder xobjects = new StringBuilder();
        for (int i = 0; i < images.size(); i++)
            xobjects.append(" /Im").append(i + 1).append(' ').append(6 + i).append(" 0 R");
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");                                  // 1
        objs.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");                          // 2
        objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height  // 3
                + "] /Contents 5 0 R /Resources << /Font << /F1 4 0 R >>"
                + (images.isEmpty() ? "" : " /XObject <<" + xobjects + " >>") + " >> >>");
        objs.add("<< /Type /Font /Subtype /" + fontSubtype + " /BaseFont /" + baseFont + " >>"); // 4
        objs.add("<< /Length " + ops.length() + " >>\nstream\n" + ops + "\nendstream"); // 5
        objs.addAll(images);                                                            // 6...

        // Every char is one byte, so the builder's length is the byte offset.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        int[] offsets = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets)
            pdf.append(String.format(BA.cul, "%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        ba.raiseEvent(this, eventName.toLowerCase(BA.cul) + "_conversiondone", pdf.toString());
    }

    public void outputToFile(String dir, String fileName, String content, String encoding) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(encoding));
        }
    }

    private static byte[] deflate(byte[] input) {
        Deflater d = new Deflater();
        d.setInput(input);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished())
            out.write(buf, 0, d.deflate(buf));
        d.end();
        return out.toByteArray();
    }
}
