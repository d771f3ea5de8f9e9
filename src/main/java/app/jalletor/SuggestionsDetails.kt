// The first sentence of each beam of a suggestions answer.
package app.jalletor

import app.splittext.HandleJobsResponseDto

data class SuggestionsDetails(
    val sentences: List<HandleJobsResponseDto.Sentence>,
)
