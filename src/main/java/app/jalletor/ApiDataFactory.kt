/*
 * Builds ApiData from a pair whose first element is the URL and whose second is the referer.
 */
package app.jalletor

fun createApiData(
    featureConfig: ApiData.FeatureConfig,
    urlAndReferer: Pair<String, String>,
    authToken: String?,
): ApiData {
    val (url, referer) = urlAndReferer
    return ApiData(authToken, referer, url, featureConfig)
}
