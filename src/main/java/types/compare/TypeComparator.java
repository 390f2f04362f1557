package types.compare;

import typemodel.TypeParameterRef;
import typemodel.TypeSignature;

/**
 * Simple interface for comparing two {@link TypeSignature}s
 */
public interface TypeComparator {

    /**
     * Interface fields are implicitly static and final. The default is fetched once, when the
     * interface initializes. isSubtype checks its second argument against its first.
     */
    TypeComparator defaultComparator = TypeCheckers.provider.getDefault();

    /**
     * Determines whether {@code constructedType} is a subtype of {@code formalType}.
     * @param constructedType To be compared with formalType.
     * @return true if subtype.
     */
    boolean isSubtype(TypeSignature formalType, TypeSignature constructedType);

    /**
     * Determines whether {@code formalType} is the same as {@code argumentType}.
     * @return true if same.
     */
    boolean isSameType(TypeSignature formalType, TypeSignature argumentType);

    /**
     * Matches two TypeParameterRef.
     */
    interface TypeMatcher {
        boolean matchesTypes(TypeParameterRef expected, TypeParameterRef actual);
    }
}
