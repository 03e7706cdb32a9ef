/*
 * A value key for a download whose equality rests on name, tag and timestamp. Its hash also folds
 * in the constant reserved field, so equal keys still hash alike. Its text form puts separators
 * built by the companion's decodeString between the fields. That function transforms a slice of
 * the shared table in up to four stages while holding ShiftCipherState's lock.
 */
package com.app.downloadmanager

/**
 * Identifies a download by name, tag and timestamp.
 */
class DownloadKey(val name: String, val tag: String, val timestamp: Long) {

  override fun equals(other: Any?): Boolean {
    if (other === this)
      return true
    if (other is DownloadKey) {
      if (name == other.name && tag == other.tag) {
        if (timestamp == other.timestamp)
          return true
      }
    }
    return false
  }

  /**
   * Always 0, so it never makes two otherwise equal keys hash differently, keeping hashCode
   * consistent with equals.
   */
  val reserved: Long = 0

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + tag.hashCode()
    result = 31 * result + reserved.hashCode()
    result = 31 * result + timestamp.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder()
      .append(decodeString(true, intArrayOf(), "").intern()).append(name)
      .append(decodeString(true, intArrayOf(), "").intern()).append(tag)
      .append(decodeString(false, intArrayOf(), "").intern()).append(reserved)
      .append(decodeString(false, intArrayOf(), "").intern()).append(timestamp)
      .append(decodeString(false, intArrayOf(), "").intern())
      .toString()
  }

  companion object {
    private val table = charArrayOf()

    // params holds start, length, shift and rotation; mask selects the odd bit of each doubled char
    private fun decodeString(reverse: Boolean, params: IntArray, mask: String?): String {
      val bits = mask?.toByteArray(charset(""))
      synchronized(ShiftCipherState.lock) {
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var chars = CharArray(length)
        System.arraycopy(table, start, chars, 0, length)
        if (bits != null) {
          val decoded = CharArray(length)
          ShiftCipherState.index = 0
          var previous = '\u0000'
          while (true) {
            val index = ShiftCipherState.index
            if (index >= length) {
              break
            }
            // Each decoded char depends on the one before it, so this loop must run front to back.
            if (bits[index].toInt() == 1) {
              decoded[index] = ((chars[index].code shl 1) + 1 - previous.code).toChar()
            } else {
              decoded[index] = ((chars[index].code shl 1) - previous.code).toChar()
            }
            previous = decoded[index]
            ShiftCipherState.index = index + 1
          }
          chars = decoded
        }
        // This rotates left: with length 5 and rotation 2, abcde becomes cdeab. A zero rotation
        // leaves the order unchanged.
        if (rotation > 0) {
          val copy = CharArray(length)
          System.arraycopy(chars, 0, copy, 0, length)
          val rest = length - rotation
          System.arraycopy(copy, 0, chars, rest, rotation)
          System.arraycopy(copy, rotation, chars, 0, rest)
        }
        if (reverse) {
          val reversed = CharArray(length)
          ShiftCipherState.index = 0
          while (true) {
            val index = ShiftCipherState.index
            if (index >= length) {
              break
            }
            reversed[index] = chars[length - index - 1]
            ShiftCipherState.index = index + 1
          }
          chars = reversed
        }
        // A shift of 3 turns d into a; a zero or negative shift leaves every char untouched.
        if (shift > 0) {
          ShiftCipherState.index = 0
          while (true) {
            val index = ShiftCipherState.index
            if (index >= length) {
              break
            }
            chars[index] = (chars[index].code - shift).toChar()
            ShiftCipherState.index = index + 1
          }
        }
        return String(chars)
      }
    }
  }
}
