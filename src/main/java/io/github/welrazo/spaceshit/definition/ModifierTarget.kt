/*
 * Base class giving definitions a string-keyed modifier map kept in insertion order.
 */
package io.github.welrazo.spaceshit.definition

abstract class ModifierTarget {
    val modifiers: MutableMap<String, ModifierValue> = LinkedHashMap()

    /**
     * Absent keys yield UNSPECIFIED and the map is left unchanged.
     */
    fun modifierValue(modifier: String): ModifierValue =
            modifiers.getOrDefault(modifier, ModifierValue.UNSPECIFIED)
}
