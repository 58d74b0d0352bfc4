package com.baidu.newbridge.logic;

import android.text.TextUtils;

import com.baidu.newbridge.database.MessageDBUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Names for received files. A file message's path is the files folder plus its name, so every
 * file message needs a name of its own.
 */
public class FileLogic {
    private static FileLogic instance;

    /**
     * Names handed out in this run, including those of messages not stored yet.
     */
    private Set<String> givenNames = new HashSet<String>();

    private FileLogic() {
    }

    public static FileLogic getInstance() {
        if (instance == null) {
            synchronized (FileLogic.class) {
                if (instance == null) {
                    instance = new FileLogic();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the name while no stored file message and no earlier call uses it; otherwise a number
     * goes before the extension: "a.pdf", "a(1).pdf", "a(2).pdf".
     */
    public synchronized String generateUniqueName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        Set<String> used = MessageDBUtil.getInstance().listFileNames();
        used.addAll(givenNames);
        int dot = fileName.lastIndexOf('.');
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String extension = dot > 0 ? fileName.substring(dot) : "";
        String name = fileName;
        for (int i = 1; used.contains(name); i++) {
            name = base + "(" + i + ")" + extension;
        }
        givenNames.add(name);
        return name;
    }
}
