/*
 * Converts a job-handling response into a TransformSentencesResponse whose translations follow the
 * request's job order. It matches each translation to its job through the sentence id that both
 * carry.
 */
package app.jalletor

import app.splittext.HandleJobsRequestDto
import app.splittext.HandleJobsResponseDto

object ResponseUtils {
    /**
     * Maps each job's sentence id to the job's position, then sorts the translations by that
     * position.
     */
    fun List<HandleJobsResponseDto.Translation>.sortByJobOrder(
        jobs: List<HandleJobsRequestDto.Job>,
    ): List<HandleJobsResponseDto.Translation> {
        val jobOrder = jobs.mapIndexed { index, job -> getJobIndex(job) to index }
            .toMap()

        // The sort is stable. A translation whose id matches no job gets a null key, and sortedBy
        // places null keys first.
        return sortedBy { jobOrder[getSentenceIndex(it)] }
    }

    /**
     * Throws if there are no beams, or if the first beam does not hold exactly one sentence with
     * exactly one id.
     */
    fun getSentenceIndex(translation: HandleJobsResponseDto.Translation): Int = translation
        .beams
        .first()
        .sentences
        .single()
        .ids
        .single()
        .toInt()

    fun getJobIndex(job: HandleJobsRequestDto.Job) = job
        .sentences
        .single()
        .id

    fun HandleJobsResponseDto.toResponse(request: HandleJobsRequestDto): TransformSentencesResponse = TransformSentencesResponse(
        isSourceLanguageConfident = result.sourceLangIsConfident,
        sourceLanguage = result.sourceLang,
        result = result.translations.sortByJobOrder(request.params.jobs),
    )
}
