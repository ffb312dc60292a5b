/*
 * Three-state modifier flag whose toString gives a one-character code.
 */
package io.github.welrazo.spaceshit.definition

@Suppress("unused")
enum class ModifierValue {
    UNSPECIFIED,
    PRESENT,
    NEGATED;

    /**
     * These codes appear inside the definitions' toString output, such as "{final=Y}".
     */
    override fun toString(): String =
            when (this) {
                UNSPECIFIED -> "_"
                PRESENT -> "Y"
                NEGATED -> "N"
            }
}
