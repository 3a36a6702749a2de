/*
 * Stand-in for the media the app's backend server and its file storage deliver: cover images,
 * lesson videos, the update APK, the practice archive and the online document editor/viewer pages. The real server
 * cannot be had; these are tiny generated contents of the right type.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Generated bodies for the non-JSON paths of the StubServer. */
final class Media {

    private Media() {
    }

    /** A 16x16 single-colour PNG; the colour is derived from the name so covers differ. */
    static byte[] png(String name) throws IOException {
        int size = 16;
        int h = name.hashCode();
        byte r = (byte) (64 + (h & 0x7f));
        byte g = (byte) (64 + ((h >> 8) & 0x7f));
        byte b = (byte) (64 + ((h >> 16) & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter type: none
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
        deflater.write(raw.toByteArray());
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.writeByte(8); // bit depth
        ihdr.writeByte(2); // colour type: RGB
        ihdr.writeByte(0); // compression
        ihdr.writeByte(0); // filter
        ihdr.writeByte(0); // interlace

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(data, "IHDR", header.toByteArray());
        chunk(data, "IDAT", zipped.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }

    /** An MP4 header (ftyp box plus an empty free box) standing in for a lesson video. */
    static byte[] mp4() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(24);
        data.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
        data.writeInt(0x200);
        data.write("isommp41".getBytes(StandardCharsets.US_ASCII));
        data.writeInt(8);
        data.write("free".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    /** A few bytes standing in for the update APK (a zip "end of central directory" record). */
    static byte[] apk() {
        byte[] b = new byte[22];
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 5;
        b[3] = 6;
        return b;
    }

    /**
     * The practice archive of the course practice screen: a real zip of a few stored (not
     * compressed) exercise files, 96 KB of content in all.
     */
    static byte[] practiceZip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.setLevel(0);
        for (int i = 1; i <= 3; i++) {
            zip.putNextEntry(new ZipEntry("练习" + i + ".csv"));
            StringBuilder sb = new StringBuilder("序号,金额\n");
            for (int row = 1; sb.length() < 32 * 1024; row++) {
                sb.append(row).append(',').append(row * 7 % 1000).append('\n');
            }
            zip.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        zip.close();
        return out.toByteArray();
    }

    /** The plain page served for the online editor ("edit") or viewer ("view") of a document. */
    static byte[] documentPage(String mode, String id, String name, String filetype) {
        String title = ("edit".equals(mode) ? "编辑 " : "预览 ") + escape(name);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n"
                + "<p id=\"doc\" data-id=\"" + escape(id) + "\" data-filetype=\"" + escape(filetype)
                + "\" data-mode=\"" + mode + "\">" + escape(name) + "</p></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
