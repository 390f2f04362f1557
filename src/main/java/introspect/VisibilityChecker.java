/*
 * Self-typed visibility checker interface with one serializable implementation, Standard, which
 * stores a Jackson Visibility level each for getters, is-getters, setters, creators and fields.
 * DEFAULT is built once when Standard loads, and getDefault returns that same instance.
 */
package introspect;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

public interface VisibilityChecker<T extends VisibilityChecker<T>> {

  class Standard implements VisibilityChecker<Standard>, Serializable {
   public static final Standard DEFAULT;
   static {

	 // Getters, is-getters and fields need public access; setters and creators accept any.
	 DEFAULT = new Standard(Visibility.PUBLIC_ONLY, Visibility.PUBLIC_ONLY, Visibility.ANY, Visibility.ANY, Visibility.PUBLIC_ONLY);
   }

   public final Visibility getterVisibility;
   public final Visibility isGetterVisibility;
   public final Visibility setterVisibility;
   public final Visibility creatorVisibility;
   public final Visibility fieldVisibility;

   public Standard(Visibility getterVisibility, Visibility isGetterVisibility, Visibility setterVisibility, Visibility creatorVisibility, Visibility fieldVisibility) {
	this.getterVisibility = getterVisibility;
	this.isGetterVisibility = isGetterVisibility;
	this.setterVisibility = setterVisibility;
	this.creatorVisibility = creatorVisibility;
	this.fieldVisibility = fieldVisibility;
   }

   public static Standard getDefault(){
	return Standard.DEFAULT;

   }

   @Override
   public String toString() {
	// For DEFAULT this gives [Visibility:
	// getter=PUBLIC_ONLY,isGetter=PUBLIC_ONLY,setter=ANY,creator=ANY,field=PUBLIC_ONLY].
	return String.format("[Visibility: getter=%s,isGetter=%s,setter=%s,creator=%s,field=%s]", getterVisibility, isGetterVisibility, setterVisibility, creatorVisibility, fieldVisibility
	);
   }
  }


}
