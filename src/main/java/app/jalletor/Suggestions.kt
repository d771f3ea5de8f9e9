// The first sentence of a suggestions answer.
package app.jalletor

import app.splittext.HandleJobsResponseDto

data class Suggestions(
    val sentence: HandleJobsResponseDto.Sentence,
)
