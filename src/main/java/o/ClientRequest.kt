/*
 * When loaded, this request builds a new ClientState for the presenter, stores it there, and
 * returns that same object as the task.
 */
package o

class ClientRequest(private val client: ClientPresenter, private val state: Int?, presenter: BasePresenter):
    ImageRequest<Payload>(presenter){

    override fun load(presenter: BasePresenter): RequestTask<Payload> {
        client.clientState =
            ClientState(
                client,
                state
            )
        return client.clientState as RequestTask<Payload>
    }
}
