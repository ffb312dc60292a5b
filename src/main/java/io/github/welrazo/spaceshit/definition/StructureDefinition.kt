/*
 * A named structure holding ordered properties and modifiers for one target language.
 */
package io.github.welrazo.spaceshit.definition

class StructureDefinition : ModifierTarget() {
    /**
     * Each property's own toString appears inside list brackets, so name "P" with one bare
     * property "x~Int" and target "kt" gives "P[x~Int{}]{}~kt".
     */
    override fun toString(): String =
            "$name$properties$modifiers~$targetLanguage"

    var name = ""

    var targetLanguage = ""

    val properties: MutableList<PropertyDefinition> = ArrayList()
}
