/*
 * Key that pairs a class with a component for hash-based lookups. Two keys match when they hold
 * the very same component instance and equal class objects. Both equals and hashCode follow that
 * rule.
 */
package feature.selector;

import java.awt.Component;

class ClassComponentKey {
    private Class type;
    private Component component;
    
    public Class getType() {
        return this.type;
    }
    
    public Component getComponent() {
        return this.component;
    }
    
    public ClassComponentKey(final Class type, final Component component) {
        this.type = type;
        this.component = component;
    }
    
    @Override
    public boolean equals(final Object o) {
        // The component is compared with != so two distinct but equal components give different
        // keys. A null component matches only another null component.
        final boolean isLoaded = SelectorFlags.loaded;
        boolean isKey = o instanceof ClassComponentKey;
        if (!isLoaded) {
            if (isKey) {
                final ClassComponentKey other = (ClassComponentKey)o;
                ClassComponentKey self = this;
                if (!isLoaded) {
                    if (self.getComponent() != other.getComponent()) {
                        return false;
                    }
                    self = this;
                }
                return self.getType().equals(other.getType());
            }
            isKey = false;
        }
        return isKey;
    }
    
    @Override
    public int hashCode() {
        // The type must be non-null here. Example: a type hash of 3 and a component hash of 5 give
        // 3 * 32 + 5 = 101, and a null component leaves 96.
        int n = this.type.hashCode() * 32;
        if (this.component != null) {
            n += this.component.hashCode();
        }
        return n;
    }
}
