package app.geojson;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A GeoJSON FeatureCollection.
 */
public class FeatureCollection implements GeoJson, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * A list of all {@link Feature} objects which make up this collection.
   */
  public final List<Feature> features;

  /**
   * The list is kept as given, not copied.
   */
  public FeatureCollection(List<Feature> features) {
    this.features = features;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if ((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }

    FeatureCollection that = (FeatureCollection) obj;
    // List equality, so the same features in another order are not equal.
    return Objects.equals(this.features, that.features);
  }

  @Override
  public int hashCode() {
    return Objects.hash(getClass(), features);
  }

  /**
   * Gets a read-only list of the {@link Feature} objects in this collection.
   *
   * @return a {@link List} containing the features
   */
  public List<Feature> getFeatures() {
    // A read-only view. Changes to the backing list still show through.
    return Collections.unmodifiableList(features);
  }

  @Override
  public String toString() {
    return "FeatureCollection{"
      + "features=" + features
      + "}";
  }
}
