// Stand-in for the mzip library's ZipArchive (ir.mahdi.mzip, not served by any registry): zips and
// unzips by handing the work to zip4j (net.lingala.zip4j). An empty (or null) password means no
// encryption; any other password encrypts new entries with AES-256 and is used to read them back.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

public class ZipArchive {

    /**
     * Writes the file or folder at src into the zip file dst. A folder's contents go in at the
     * root of the archive, so unzipping it into a folder named like the archive gives back the
     * folder as it was. A file already at dst is replaced. Errors are printed and end the call;
     * the callers look at the result on disk.
     */
    public static void file_zip(String src, String dst, String password) {
        File source = new File(src);
        File target = new File(dst);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (target.isFile()) {
            target.delete();
        }
        ZipParameters parameters = new ZipParameters();
        if (hasPassword(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        }
        try (ZipFile zipFile = open(target, password)) {
            if (source.isDirectory()) {
                parameters.setIncludeRootFolder(false);
                zipFile.addFolder(source, parameters);
            } else {
                zipFile.addFile(source, parameters);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts every entry of the zip file at zip into the folder dest (made if missing). Errors,
     * a wrong password among them, are printed and end the call.
     */
    public static void file_unzip(String zip, String dest, String password) {
        try (ZipFile zipFile = open(new File(zip), password)) {
            zipFile.extractAll(dest);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static ZipFile open(File file, String password) {
        return hasPassword(password) ? new ZipFile(file, password.toCharArray()) : new ZipFile(file);
    }

    private static boolean hasPassword(String password) {
        return password != null && !password.isEmpty();
    }
}
