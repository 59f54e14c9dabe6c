package net.sytador.qlibrary.location;

/**
 * Location lookups of the library: a screen implementing {@link OnLocationManagerEventListener}
 * receives the results of address and geometry searches.
 */
public class QLocationManager {

    public interface OnLocationManagerEventListener {
        void onSearchAddressCompleted(SearchAddressInfo searchAddressInfo);

        void onSearchGeometryCompleted(GeometryInfo geometryInfo);
    }

    /**
     * Result of an address search.
     */
    public static class SearchAddressInfo {
    }

    /**
     * Result of a geometry (coordinates) search.
     */
    public static class GeometryInfo {
    }
}
