/*
 * A named, typed property that carries its own modifiers.
 */
package io.github.welrazo.spaceshit.definition

class PropertyDefinition : ModifierTarget() {
    /**
     * For example, name "x", type "Int" and modifiers {final=PRESENT} give "x~Int{final=Y}".
     */
    override fun toString(): String =
            "$name~$type$modifiers"

    var name = ""

    var type = ""
}
