package io.github.welrazo.spaceshit

import io.github.welrazo.spaceshit.definition.ModifierValue
import io.github.welrazo.spaceshit.definition.PropertyDefinition
import io.github.welrazo.spaceshit.definition.StructureDefinition

class SpaceshitParser {

	companion object {
		private const val TYPE_INTRODUCER = ":"
		private const val GENERIC_INTRODUCER = "of"
		private const val MODIFIERS_INTRODUCER = "--"

		private const val TARGET_LANGUAGE_INTRODUCER = "."

		private const val STRUCTURE_INTRODUCER = "{"
		private const val STRUCTURE_CLOSER = "}"

		private val SPACES = Regex("\\s+")
	}

	fun parse(code: String): StructureDefinition {
		return parseStructure(code)
	}

	/*
	Format: <modifier_name> [modifier_name [modifier_name [ ... ]]]
	A modifier prefixed with '!' is stored as negated.
	Example:
		In: entry staticInjection final special
		Out: { entry, staticInjection, final, special }
	 */
	private fun parseModifiers(code: String): Map<String, ModifierValue> {
		val modifierMap = mutableMapOf<String, ModifierValue>()

		val modifiers = code.split(SPACES).filter { it.isNotEmpty() }

		// A later occurrence replaces an earlier one, so "final !final" stores final as NEGATED.
		for (modifier in modifiers) {
			if (modifier[0] == '!') {
				modifierMap[modifier.substring(1)] = ModifierValue.NEGATED
			} else {
				modifierMap[modifier] = ModifierValue.PRESENT
			}
		}

		return modifierMap
	}

	private fun parseStructure(code: String): StructureDefinition {
		val structure = StructureDefinition()

		// Splitting on both '\n' and '\r' accepts CRLF input; the blank pieces it leaves are
		// dropped.
		val codeParts = code.split('\n', '\r')
			.map { it.trim() }.filter { it.isNotEmpty() }

		for (line in codeParts) {
			// A line ending in "{" names the structure; a line starting with "}" carries the
			// optional ".language -- modifiers" suffix, e.g. "} .kotlin -- final" sets target
			// "kotlin" and modifier final.
			if (line.endsWith(STRUCTURE_INTRODUCER)) {
				structure.name = line.substring(0, line.length - STRUCTURE_INTRODUCER.length).trim()
				continue
			} else if (line.startsWith(STRUCTURE_CLOSER)) {
				var codePartParts = line.split(TARGET_LANGUAGE_INTRODUCER)

				if (codePartParts.size == 1)
					codePartParts = codePartParts[0].split(MODIFIERS_INTRODUCER)
				else {
					codePartParts = codePartParts[1].split(MODIFIERS_INTRODUCER)
					structure.targetLanguage = codePartParts[0].trim()
				}

				if (codePartParts.size != 1)
					structure.modifiers.putAll(parseModifiers(codePartParts[1].trim()))
			} else {
				// regular property

				structure.properties += parseProperty(line)
			}
		}

		return structure
	}

    private fun transformType(type: String): String{
        return when(type){
            "x" -> "float"
            "y" -> "float"
            "z" -> "float"

            "id" -> "int"

            "name" -> "string"
            "title" -> "string"

            else -> type
        }
    }

	/*
	Format: <[property_name:] property_type> [-- modifiers]
	Example:
		In: entries : entry of @capacity 10 of scene list -- readonly open
		Out-property_name: entries
		Out-property_type: entry of @capacity 10 of scene list
		Out-property_modifiers: { readonly, open }
	 */
	private fun parseProperty(code: String): PropertyDefinition {
		val property = PropertyDefinition()
		var codeParts = code.split(TYPE_INTRODUCER)

		if (codeParts.size == 1) {
			codeParts = codeParts[0].split(MODIFIERS_INTRODUCER)

			val typeCodePart = codeParts[0].trim()

			property.name = inferNameFromType(typeCodePart)
			// Aliases such as x, y, z, id, name and title are mapped only when no explicit name is
			// given; an explicit "name : type" keeps its type as written.
			property.type = transformType(typeCodePart)
		} else {
			property.name = codeParts[0].trim()
			codeParts = codeParts[1].split(MODIFIERS_INTRODUCER)
			property.type = codeParts[0].trim()
		}

		if (codeParts.size != 1)
			property.modifiers.putAll(parseModifiers(codeParts[1].trim()))

		return property
	}

	private fun inferNameFromType(type: String): String {
		// Splits on the word "of" standing between whitespace and reverses the pieces, so "entry of
		// scene list" becomes "scene list entry" while "offset" stays "offset".
		return type.split(Regex("\\s$GENERIC_INTRODUCER\\s")).reversed()
			.map { it.trim() }.filter { it.isNotEmpty() }
			.joinToString(" ")
	}

}
