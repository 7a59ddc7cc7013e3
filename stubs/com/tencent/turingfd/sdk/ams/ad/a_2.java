// Stand-in for the Tencent Turing risk SDK's entry a_2.z: the risk ticket stored at the given path (its bytes, empty when none is stored).
package com.tencent.turingfd.sdk.ams.ad;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class a_2 {
    public static byte[] z(String path) {
        File file = new File(path);
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
