/*
 * Each test parses spaceshit source with a fresh SpaceshitParser and checks the resulting
 * structure: name, target language, modifiers, ordered properties with their inferred names and
 * types, modifier lookups and the compact toString form. Cases also cover CRLF line endings, blank
 * lines, optional closing-line parts and repeated modifiers.
 */
package io.github.welrazo.spaceshit

import io.github.welrazo.spaceshit.definition.ModifierValue
import kotlin.test.Test
import kotlin.test.assertEquals

class SpaceshitParserTest {

	/**
	 * A new parser per call keeps the cases independent of each other.
	 */
	private fun parse(code: String) = SpaceshitParser().parse(code)

	@Test
	fun parsesAStructure() {
		val structure = parse("Point {\n\tx\n} .kotlin -- final\n")

		assertEquals("Point", structure.name)
		assertEquals("kotlin", structure.targetLanguage)
		assertEquals(mapOf("final" to ModifierValue.PRESENT), structure.modifiers)
		assertEquals(1, structure.properties.size)
	}

	@Test
	fun parsesPropertiesInOrder() {
		val properties = parse("Scene {\nentries : entry of scene list -- readonly open\nentry of scene list\nid -- key\n}").properties

		// An unnamed "entry of scene list" gets its name by swapping the parts around "of", giving
		// "scene list entry".
		assertEquals(listOf("entries", "scene list entry", "id"), properties.map { it.name })
		assertEquals(listOf("entry of scene list", "entry of scene list", "int"), properties.map { it.type })
		assertEquals(listOf("readonly", "open"), properties[0].modifiers.keys.toList())
		assertEquals(mapOf("key" to ModifierValue.PRESENT), properties[2].modifiers)
	}

	@Test
	fun answersModifierValues() {
		val structure = parse("Point {\nx -- !key\n} -- final")

		assertEquals(ModifierValue.PRESENT, structure.modifierValue("final"))
		assertEquals(ModifierValue.UNSPECIFIED, structure.modifierValue("open"))
		assertEquals(ModifierValue.NEGATED, structure.properties[0].modifierValue("key"))
	}

	@Test
	fun printsTheCompactForm() {
		val structure = parse("Point {\nx -- key\nid\n} .kotlin -- final !open")

		// Each property prints as name~type{modifiers}, with Y for present and N for negated, and
		// the target language follows the final ~.
		assertEquals("Point[x~float{key=Y}, id~int{}]{final=Y, open=N}~kotlin", structure.toString())
		// A modifier the code never mentions prints as "_".
		assertEquals("_", structure.modifierValue("key").toString())
	}

	@Test
	fun skipsBlankLinesAndAcceptsCrlf() {
		val structure = parse("Point {\r\n\r\n  x\r\n\r\n} .kotlin\r\n")

		assertEquals("Point[x~float{}]{}~kotlin", structure.toString())
	}

	@Test
	fun readsTheClosingLineWithAndWithoutItsParts() {
		assertEquals("P[]{}~kotlin", parse("P {\n} .kotlin").toString())
		// Without a target language, nothing follows the ~.
		assertEquals("P[]{final=Y}~", parse("P {\n} -- final").toString())
		assertEquals("P[]{}~", parse("P {\n}").toString())
	}

	@Test
	fun mapsOnlyBareAliases() {
		val properties = parse("P {\nx\nid\ntitle\nposition : x\n}").properties

		// Only bare names map to a type, so "position : x" keeps "x" as its type.
		assertEquals(listOf("float", "int", "string", "x"), properties.map { it.type })
		assertEquals(listOf("x", "id", "title", "position"), properties.map { it.name })
	}

	@Test
	fun infersNamesSplittingOnlyOnTheWordOf() {
		val properties = parse("P {\noffset\nprofile\nentry of scene list\n}").properties

		// "offset" and "profile" contain the letters "of" but not as a separate word, so they stay
		// unchanged.
		assertEquals(listOf("offset", "profile", "scene list entry"), properties.map { it.name })
	}

	@Test
	fun laterModifierReplacesEarlier() {
		val modifiers = parse("P {\nx -- final !final !open open\n}").properties[0].modifiers

		assertEquals(mapOf("final" to ModifierValue.NEGATED, "open" to ModifierValue.PRESENT), modifiers)
	}

}
