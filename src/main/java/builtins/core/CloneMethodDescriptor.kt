/*
 * Supplies one function descriptor named clone for its containing class through the
 * computeFunctions override. The companion exposes the same name so other code can match against
 * it.
 */
package builtins.core

import descriptors.ClassDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptors.CallableMemberDescriptor
import descriptors.DescriptorVisibilities
import impl.SimpleFunctionDescriptorImpl
import scopes.FunctionClassDescriptorBase
import annotations.Annotations
import app.locks.LockStorageManager
import names.Name
import resolve.DescriptorUtils
import kotlin.collections.emptyList
import kotlin.collections.listOf

internal class CloneMethodDescriptor(
    storageManager: LockStorageManager,
    containingClass: ClassDescriptor
) : FunctionClassDescriptorBase(storageManager, containingClass) {
    companion object {
        fun getCloneName(): Name = cloneName

        private val cloneName: Name = Name.identifier("clone")
    }

    override fun computeFunctions(): List<SimpleFunctionDescriptorImpl> {
        val builtInDeclaration = containingDeclaration
        // Created as a declaration owned by the containing declaration, with no annotations and no
        // source element.
        val result = SimpleFunctionDescriptorImpl.create(
            builtInDeclaration,
            Annotations.EMPTY,
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE,
        )

        // Gets no extension receiver, the class's dispatch receiver and empty lists for the
        // remaining receivers and parameters. It returns the built-ins Any type and is open and
        // public, so subclasses may override it.
        result.initialize(
            null,
            containingDeclaration.dispatchReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtils.getBuiltIns(containingDeclaration).anyType,
            Modality.OPEN,
            DescriptorVisibilities.PUBLIC,
        )

        return listOf(result)
    }
}
