package online.calsarex.client.android

private const val TUNNEL_NAME = "VPN"

private const val DEFAULT_API_ENDPOINT = "https://web-api.tunnel-service.example"

/**
 * Kept although no shown code reads it.
 */
@Suppress("unused")
private const val DO_UPDATE_ENDPOINT =
    true
