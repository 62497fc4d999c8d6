// Stand-in for the Play services sign-in result record (ParcelCreator kind 23): the constructor ParcelCreator calls.
package signin;

public class ResultHolder {
    public ResultHolder(int version, service.SignInInfo signInInfo) {
    }
}
