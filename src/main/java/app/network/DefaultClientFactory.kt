package app.network

import app.client.Client
import app.client.ClientFactory

object DefaultClientFactory : ClientFactory<RequestConfig> {
    /**
     * Create a new client with the specified configuration.
     * @param block The configuration block to configure the client.
     */
    override fun create(block: (RequestConfig) -> Unit): Client {
        // Each call gets a fresh RequestConfig, filled in by the block before the client is built.
        return DefaultClient(RequestConfig().also(block))
    }
}
