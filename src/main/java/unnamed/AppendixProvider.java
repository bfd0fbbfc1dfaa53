/*
 * Supplies a file path; IssueManager attaches that file as an image to crash issues when the file
 * exists.
 */
package unnamed;

public interface AppendixProvider {
  String getFilePath();
}
