package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the Kparking server, which can't be had: a small working replacement that keeps
 * its state (users, sessions) in memory and computes every reply from the request and that state.
 * Facebook sign-in is not rebuilt: loginFacebook takes the token as the e-mail of a registered
 * user, and no token is verified.
 * main starts it on this machine, at http://localhost:8080/kparking/ unless a port is given.
 */
public class KparkingServer extends StandIn {

    /** A user; the log-in replies with its fields, the transient ones stay out. */
    static class Usuario {
        int id_usuario;
        String nombre, apellido, correo, celular, usuario;
        int tipo, estado;
        double saldo;
        transient String clave, sesion;
        transient int origen;
    }

    private final Map<Integer, Usuario> usuarios = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        iniciar(puerto, new KparkingServer());
        System.out.println("Stand-in listening at http://localhost:" + puerto + "/kparking/");
    }

    /** Starts the stand-ins on the loopback at the port given, 0 for a free one. */
    public static HttpServer iniciar(int puerto, KparkingServer kparking) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/kparking/", kparking);
        servidor.start();
        return servidor;
    }

    @Override
    protected Object responder(String operacion, Map<String, String> p) {
        Usuario u;
        switch (operacion) {
            case "registrarUsuario":
                String nombreUsuario = texto(p, "usuario"), correo = texto(p, "correo");
                if (buscar(x -> x.usuario.equalsIgnoreCase(nombreUsuario) || x.correo.equalsIgnoreCase(correo)) != null)
                    throw new Fallo(409, "Usuario o correo ya registrado");
                u = new Usuario();
                u.id_usuario = usuarios.size() + 1;
                u.usuario = nombreUsuario;
                u.origen = entero(p, "origen");
                perfil(u, p);
                usuarios.put(u.id_usuario, u);
                return conMensaje(u, "Usuario " + u.usuario + " registrado");
            case "login":
                u = buscar(x -> x.usuario.equals(p.get("usuario")) && x.clave.equals(p.get("clave")));
                if (u == null) throw new Fallo(401, "Usuario o clave incorrectos");
                return conMensaje(u, "Bienvenido " + u.nombre);
            case "loginFacebook":
                u = buscar(x -> x.correo.equalsIgnoreCase(p.get("token")));
                if (u == null) throw new Fallo(401, "Cuenta de Facebook no registrada");
                return conMensaje(u, "Bienvenido " + u.nombre);
            case "recuperarContrasenia":
                u = buscar(x -> x.correo.equalsIgnoreCase(p.get("correo")));
                if (u == null) throw new Fallo(404, "Correo no registrado");
                return conMensaje(u, "Clave de " + u.usuario + " enviada a " + u.correo);
            case "registroInicioSesion":
                u = usuario(p);
                u.sesion = texto(p, "dispositivo");
                return mensaje("Sesión de " + u.usuario + " iniciada en " + u.sesion + " el " + texto(p, "fecha"));
            case "registroCierreSesion":
                u = usuario(p);
                if (u.sesion == null) throw new Fallo(409, "No hay sesión abierta de " + u.usuario);
                String dispositivo = u.sesion;
                u.sesion = null;
                return mensaje("Sesión de " + u.usuario + " cerrada en " + dispositivo + " el " + texto(p, "fecha"));
            case "guardarContrasena":
                u = usuario(p);
                u.clave = texto(p, "clave");
                return mensaje("Contraseña de " + u.usuario + " actualizada");
            case "editarUsuario":
            case "editarUsuarioCelular":
            case "editarUsuarioCorreo":
                u = usuario(p);
                perfil(u, p);
                return mensaje("Datos de " + u.usuario + " actualizados");
            default:
                throw new Fallo(404, "Operación desconocida: " + operacion);
        }
    }

    /** Sets the profile fields that the request carries; tipo and estado only where it has them. */
    private static void perfil(Usuario u, Map<String, String> p) {
        u.nombre = texto(p, "nombre");
        u.apellido = texto(p, "apellido");
        u.correo = texto(p, "correo");
        u.celular = texto(p, "celular");
        u.clave = texto(p, "clave");
        if (p.containsKey("tipo")) {
            u.tipo = entero(p, "tipo");
            u.estado = entero(p, "estado");
        }
    }

    private Usuario buscar(Predicate<Usuario> condicion) {
        return usuarios.values().stream().filter(condicion).findFirst().orElse(null);
    }

    private Usuario usuario(Map<String, String> p) {
        Usuario u = usuarios.get(entero(p, "id_usuario"));
        if (u == null) throw new Fallo(404, "Usuario desconocido");
        return u;
    }

    private static Map<String, String> mensaje(String m) {
        return Map.of("m", m);
    }
}
