package di;

/**
 * The application's generated injector (Hilt's TaldetorSmsApplication_GeneratedInjector), implemented by the
 * singleton component. The application has no injected fields, so it declares no members.
 */
public interface LoginViewModel {
}
