package io.github.welrazo.spaceshit

// The library's one example: reads spaceshit code from standard input, parses it and prints the
// structure in its compact form.
fun main() {
	println(SpaceshitParser().parse(System.`in`.bufferedReader().readText()))
}
