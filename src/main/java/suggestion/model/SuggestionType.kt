// Whether a suggestion replaces one word or a whole sentence of the translation.
package suggestion.model

enum class SuggestionType { WORD, SENTENCE }
