/*
 * Pairs an address with a GaiaTransport. Both fields take part in equals and hashCode, so a
 * ConnectionParams can key maps and sets of links.
 */
package app.bluetooth;

/**
 * A GAIA link: the device address and the transport it is reached over.
 */
public final class ConnectionParams {
    public final String address;
    public final GaiaTransport transport;

    public ConnectionParams(String address, GaiaTransport transport) {
        this.address = address;
        this.transport = transport;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConnectionParams)) {
            return false;
        }
        ConnectionParams params = (ConnectionParams) other;
        // The address must match exactly as text, so differing letter case makes two links
        // unequal. Transport is compared by reference.
        return address.equals(params.address) && transport == params.transport;
    }

    @Override
    public int hashCode() {
        // A null address or transport throws NullPointerException here and in equals.
        return address.hashCode() * 31 + transport.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectionParams{address=" + address + ", transport=" + transport + '}';
    }
}
