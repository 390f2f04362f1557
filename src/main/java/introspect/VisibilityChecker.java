package introspect;

import java.io.Serializable;

import annotation.Access;

public interface VisibilityChecker<T extends VisibilityChecker<T>> {

  class Standard implements VisibilityChecker<Standard>, Serializable {
   public static final Standard DEFAULT;
   static {

	 // Getters, is-getters and fields need public access, while setters and creators accept any
	 // access.
	 DEFAULT = new Standard(Access.PUBLIC_ONLY, Access.PUBLIC_ONLY, Access.ANY, Access.ANY, Access.PUBLIC_ONLY);
   }

   public final Access getterVisibility;
   public final Access isGetterVisibility;
   public final Access setterVisibility;
   public final Access creatorVisibility;
   public final Access fieldVisibility;

   public Standard(Access getterVisibility, Access isGetterVisibility, Access setterVisibility, Access creatorVisibility, Access fieldVisibility) {
	this.getterVisibility = getterVisibility;
	this.isGetterVisibility = isGetterVisibility;
	this.setterVisibility = setterVisibility;
	this.creatorVisibility = creatorVisibility;
	this.fieldVisibility = fieldVisibility;
   }

   /**
    * Returns the shared instance; each call gives the same object.
    */
   public static Standard getDefault(){
	return Standard.DEFAULT;

   }

   @Override
   public String toString() {
	// The five values print in constructor order.
	return String.format("[Visibility: getter=%s,isGetter=%s,setter=%s,creator=%s,field=%s]", getterVisibility, isGetterVisibility, setterVisibility, creatorVisibility, fieldVisibility
	);
   }
  }


}
