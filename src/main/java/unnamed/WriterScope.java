/*
 * Nesting states for a JSON writer, including a dangling name and closed.
 */
package unnamed;

enum WriterScope {

  EMPTY_ARRAY,

  NONEMPTY_ARRAY,

  EMPTY_OBJECT,

  DANGLING_NAME,

  NONEMPTY_OBJECT,

  EMPTY_DOCUMENT,

  NONEMPTY_DOCUMENT,

  CLOSED
}
