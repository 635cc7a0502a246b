/*
 * Sorts files by name in descending order: comparing file2 to file1 puts "b.txt" before "a.txt".
 */
package app.core;

import java.io.File;
import java.util.Comparator;

public final class ReverseFileNameComparator implements Comparator<File> {

    @Override
    public int compare(File file1, File file2) {
        return file2.getName().compareTo(file1.getName());
    }
}
