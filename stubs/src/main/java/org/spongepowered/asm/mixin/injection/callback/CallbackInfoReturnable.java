// Stand-in for the Mixin library's CallbackInfoReturnable; not the library's code.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R returnValue;

	public CallbackInfoReturnable(String name, boolean cancellable) {
		super(name, cancellable);
	}

	public R getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(R returnValue) {
		// The value is stored before the cancel check, so it stays set when that throws; Mixin
		// cancels first.
		this.returnValue = returnValue;
		cancel();
	}
}
