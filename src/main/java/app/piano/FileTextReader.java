/*
 * Holds a piano detection view and offers a static helper that reads a whole text file into one
 * string. Lines are joined without separators, so "ab\ncd\n" yields "abcd", and any exception
 * returns null.
 */
package app.piano;

import com.normerex.cat_practice.module.piano.PianoDetectionContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

public class FileTextReader  implements TextReaderContract {

    public final PianoDetectionContract.View view;

    public FileTextReader(PianoDetectionContract.View view) {
        this.view = view;

    }

     public static  String readFileToString(FileTextReader  mFileTextReader,File file){
        // Throws NullPointerException for a null reader before the file is opened.
        Objects.requireNonNull(mFileTextReader);
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
             fileInputStream = new FileInputStream(file);
             // Decodes the file with the platform default charset.
             inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            String result = "";
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
            return result;
        }  catch (Exception e) {
            e.printStackTrace();
        }finally {

            // Closing the reader also closes fileInputStream, so the second close below has no
            // further effect.
            if (inputStreamReader != null){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null){
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // Reached only after an exception has been caught and printed.
        return  null;
    }

}
