/*
 * Builds an in-memory multipart/form-data request body from files registered with put. getEntity
 * walks the two insertion-ordered maps, which share keys, and writes one part per key. Each part
 * carries the key as field name, the file's name, its MIME type and its raw bytes, and a closing
 * delimiter ends the body. Each call picks a fresh random boundary, reads every file again and
 * returns the whole body as a ByteArrayEntity whose content type names that boundary.
 */
package com.common.volley.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Files to upload, sent as one multipart/form-data body.
 */
public class RequestMap {

    private final Map<String, File> files = new LinkedHashMap<String, File>();
    private final Map<String, String> mimeTypes = new LinkedHashMap<String, String>();

    public void put(String key, File file, String mimeType) {
        // A null key or file is dropped silently; a repeated key replaces both file and type but
        // keeps its first position in iteration order.
        if (key != null && file != null) {
            files.put(key, file);
            mimeTypes.put(key, mimeType);
        }
    }

    /**
     * Null when a file cannot be read.
     */
    public HttpEntity getEntity() {
        // A UUID's 36 characters minus its four dashes leave a 32-character hex boundary.
        String boundary = UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                String mime = mimeTypes.get(entry.getKey());
                StringBuilder head = new StringBuilder();
                head.append("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                        .append("\"; filename=\"").append(file.getName()).append("\"\r\n");
                // A null type from put falls back to the generic binary type here.
                head.append("Content-Type: ").append(mime == null ? "application/octet-stream" : mime).append("\r\n");
                head.append("Content-Transfer-Encoding: binary\r\n\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                // The CRLF ends the part's data so the next delimiter starts on its own line.
                out.write("\r\n".getBytes("UTF-8"));
            }
            // With no files the body is only this closing delimiter.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            // Any unreadable file aborts the whole body, including parts already written.
            return null;
        }
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }
}
